{"clazz": "com.velsavan.utils.hud.builders.MGB", "index": "win", "align": 10, "w": -1, "h": -1, "childs": [
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "header", "align": 10, "w": 720, "h": 80, "childs": [
    {"class": "com.velsavan.utils.hud.builders.MGB", "index": "money", "x": 10, "align": 9, "w": 220, "h": 60, "childs": [
      {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "chip"},
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "x": 8, "align": 9, "drawable": "ic_coin"},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "amount", "x": 60, "align": 9, "text": "0", "fontKey": "font_white", "fontScale": 2}
    ]},
    {"class": "com.velsavan.utils.hud.builders.MGB", "index": "energy", "align": 1, "w": 220, "h": 60, "childs": [
      {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "chip"},
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "x": 8, "align": 9, "drawable": "ic_energy"},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "amount", "x": 60, "align": 9, "text": "0", "fontKey": "font_white", "fontScale": 2}
    ]},
    {"class": "com.velsavan.utils.hud.builders.MGB", "index": "diamond", "x": 10, "align": 17, "w": 220, "h": 60, "childs": [
      {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "chip"},
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "x": 8, "align": 9, "drawable": "ic_diamond"},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "amount", "x": 60, "align": 9, "text": "0", "fontKey": "font_white", "fontScale": 2}
    ]}
  ]},
  {"class": "com.velsavan.utils.hud.builders.LB", "y": 180, "align": 3, "text": "Results", "fontKey": "font_white", "fontScale": 4, "color": "ffe066"},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "level", "y": 300, "align": 3, "w": 400, "h": 120, "childs": [
    {"class": "com.velsavan.utils.hud.builders.IB", "index": "pre", "x": -130, "align": 1, "drawable": "level_badge"},
    {"class": "com.velsavan.utils.hud.builders.IB", "index": "center", "align": 1, "drawable": "level_badge"},
    {"class": "com.velsavan.utils.hud.builders.IB", "index": "next", "x": 130, "align": 1, "drawable": "level_badge"},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "pre_lv", "x": -130, "align": 1, "text": "0", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "cur_lv", "align": 1, "text": "1", "fontKey": "font_white", "fontScale": 2.6},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "next_lv", "x": 130, "align": 1, "text": "2", "fontKey": "font_white", "fontScale": 2}
  ]},
  {"class": "com.velsavan.utils.hud.builders.LB", "index": "txtEarn", "y": 60, "align": 1, "text": "You earned", "fontKey": "font_white", "fontScale": 2, "color": "ffe066"},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "energy", "align": 1, "w": 200, "h": 60, "childs": [
    {"class": "com.velsavan.utils.hud.builders.IB", "align": 9, "drawable": "ic_energy"},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "e_add", "x": 60, "align": 9, "text": "x0", "fontKey": "font_white", "fontScale": 2}
  ]},
  {"class": "com.velsavan.utils.hud.builders.BB", "index": "btn", "y": 330, "align": 5, "bg": "btn", "text": "0", "fontKey": "font_white", "fontScale": 2, "textY": 6, "textAlign": 5, "childs": [
    {"class": "com.velsavan.utils.hud.builders.LB", "y": 4, "align": 3, "text": "Collect", "fontKey": "font_white", "fontScale": 1.2}
  ]},
  {"class": "com.velsavan.utils.hud.builders.BB", "index": "btn_lucky", "y": 220, "align": 5, "bg": "btn", "text": "x3 Ad", "fontKey": "font_white", "fontScale": 2}
]}
